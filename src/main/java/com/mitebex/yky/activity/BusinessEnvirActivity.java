/*
 * Shows images of the business whose id arrives as the "businessId" extra, loaded through
 * SupplierImageLoader with BusinessEnvirCallback handling the result. Tapping an image opens
 * BrowseBigImageActivity with the adapter's full list and the tapped index, under the "data" and
 * "position" keys that activity reads.
 */
package com.mitebex.yky.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.mitebex.yky.R;

import unnamed.BusinessEnvirAdapter;
import unnamed.BusinessEnvirBackListener;
import unnamed.BusinessEnvirCallback;
import unnamed.SupplierImageLoader;

public class BusinessEnvirActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );		
		setContentView( R.layout.businessenvir_activity_layout );
		( ( TextView ) findViewById( R.id.title_tv ) ).setText( R.string.businessEnvironment_string );
		findViewById( R.id.back_iv ).setOnClickListener( new BusinessEnvirBackListener(this) );
		//用于加载商家相关的图片
		new SupplierImageLoader(new BusinessEnvirCallback(this)).load(getIntent().getStringExtra("businessId"));
	}

	// 点击图片查看大图
	public void onItemClick( AdapterView<?> parent, View view , int position , long id ) {
		// The extra keys must match the "position" and "data" names BrowseBigImageActivity reads.
		Intent intent = new Intent( this , BrowseBigImageActivity.class );
		Bundle bundle = new Bundle();
		bundle.putInt( "position" , position );
		// The clicked view's adapter is cast to BusinessEnvirAdapter, so the list must be bound to
		// that type or the cast throws ClassCastException.
		bundle.putParcelableArrayList( "data" , ( ( BusinessEnvirAdapter ) parent.getAdapter() ).getItems() );
		intent.putExtras( bundle );
		startActivity( intent );
	}
}
