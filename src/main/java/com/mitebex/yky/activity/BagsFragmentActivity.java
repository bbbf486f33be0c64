/*
 * Hosts the coupon screen, with three fragments (usable, used and expired coupons) swapped into
 * one container. The visibility of each tab's underline TextView is the only record of which tab
 * is active, and onClick reads it to choose the fragment, the button label and the action. The
 * edit toggle shows the bottom action bar. Its button joins the codes of the prizes in the public
 * selectedItems list with commas and sends the result to CouponDeleteTask on the usable tab, or to
 * CouponDeleteRequest on the other two. Nothing in this class adds to selectedItems; it only reads
 * and clears it.
 */
package com.mitebex.yky.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.mitebex.yky.R;
import com.mitebex.yky.fragment.BagDatedFragment;
import com.mitebex.yky.fragment.BagFragment;
import com.mitebex.yky.fragment.BagUsedFragment;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.BagsDeleteCallback;
import unnamed.CouponDeleteRequest;
import unnamed.CouponDeleteTask;
import unnamed.DeleteCouponsCallback;
import unnamed.LoadingDialogHelper;
import unnamed.PrizeInfo;

/**
 * 优惠券 , 包含 可用优惠券 , 已用优惠券 , 过期优惠券
 */
public class BagsFragmentActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Tab underline indicators; exactly one is made VISIBLE when a tab is chosen, and that state
	 * stands in for a current-tab field everywhere below.
	 */
	private TextView bagsTextView, bagsUsedTextView, bagsDatedTextView;

	private Button deleteButton;

	private ImageView editImageView;

	private LinearLayout deleteLayout;

	/**
	 * Kept in step with the delete bar's visibility by setEditMode, which is the only place that
	 * writes it.
	 */
	public boolean editMode;
	//选择要删除的奖品的code列表
	public ArrayList<PrizeInfo> selectedItems = new ArrayList<PrizeInfo>();

	/**
	 * Used for the used and expired tabs, where the action button deletes the selected coupons.
	 */
	private CouponDeleteRequest deleteRequester;

	/**
	 * Used for the usable tab, where the action button exchanges the selected coupons.
	 */
	private CouponDeleteTask exchangeRequester;

	/**
	 * Each fragment is created once in onCreate and reused, so switching tabs replaces the
	 * container with the same instances rather than building new ones.
	 */
	private BagFragment bagFragment;
	private BagUsedFragment bagUsedFragment;
	private BagDatedFragment bagDatedFragment;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.bags_fragmentactivity_layout );

		bagsTextView = ( TextView ) findViewById( R.id.bags_tv );
		bagsUsedTextView = ( TextView ) findViewById( R.id.bagsUsed_tv );
		bagsDatedTextView = ( TextView ) findViewById( R.id.bagsDated_tv );

		editImageView = ( ImageView ) findViewById( R.id.edit_iv );
		deleteButton = ( Button ) findViewById( R.id.deletes_AndChangeYB_bton );
		deleteLayout = ( LinearLayout ) findViewById( R.id.deletes_AndChangeYB_layout );

		editImageView.setOnClickListener( this );
		deleteButton.setOnClickListener( this );
		findViewById( R.id.back_iv ).setOnClickListener( this );
		findViewById( R.id.bags_bton ).setOnClickListener( this );
		findViewById( R.id.bagsUsed_bton ).setOnClickListener( this );
		findViewById( R.id.bagsDated_bton ).setOnClickListener( this );

		bagFragment = new BagFragment();
		bagUsedFragment = new BagUsedFragment();
		bagDatedFragment = new BagDatedFragment();
		deleteRequester = new CouponDeleteRequest( new BagsDeleteCallback( this ) );
		exchangeRequester = new CouponDeleteTask( new DeleteCouponsCallback( this ) );

		// On a fresh start the usable tab's fragment is added; on recreation the fragment manager
		// restores its own fragments, so adding again would stack a second one.
		if ( savedInstanceState == null ) {
			getSupportFragmentManager().beginTransaction().add( R.id.container , bagFragment ).commit();
		}
		
		PushAgent.getInstance( this ).onAppStart();

	}

	@Override
	public void onClick( View v ) {
		switch ( v.getId() ) {
		case R.id.edit_iv:
			// The bar being GONE means edit mode is off, so this call flips it: hidden bar enters
			// edit mode, visible bar leaves it and clears the selection.
			setEditMode( deleteLayout.getVisibility() == View.GONE );
			// Only the active tab's fragment hides its search box, and the label becomes
			// "exchange" on the usable tab or "delete" on the others.
			if ( bagsTextView.getVisibility() == View.VISIBLE ) {
				bagFragment.setSearchHidden( editMode );
				deleteButton.setText( getString( R.string.exchangeYB_string ) );
			} else if ( bagsUsedTextView.getVisibility() == View.VISIBLE ) {
				bagUsedFragment.setSearchHidden( editMode );
				deleteButton.setText( getString( R.string.delete_string ) );
			} else if ( bagsDatedTextView.getVisibility() == View.VISIBLE ) {
				bagDatedFragment.setSearchHidden( editMode );
				deleteButton.setText( getString( R.string.delete_string ) );
			}
			break;
		case R.id.back_iv:
			finish();
			break;
		case R.id.bags_bton:
			// Tapping the tab that is already active returns early, so no redundant replace
			// transaction is committed.
			if ( bagsTextView.getVisibility() == View.VISIBLE ) {
				return;
			}
			resetTabs();
			bagsTextView.setVisibility( View.VISIBLE );
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace( R.id.container , bagFragment );
			transaction.commit();
			// Leaving edit mode on a tab switch clears selectedItems, so codes picked in one list
			// are never submitted with another tab's action.
			if ( deleteLayout.getVisibility() == View.VISIBLE )
				setEditMode( false );
			break;
		case R.id.bagsUsed_bton:
			if ( bagsUsedTextView.getVisibility() == View.VISIBLE ) {
				return;
			}
			resetTabs();
			bagsUsedTextView.setVisibility( View.VISIBLE );
			transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace( R.id.container , bagUsedFragment );
			transaction.commit();
			if ( deleteLayout.getVisibility() == View.VISIBLE )
				setEditMode( false );
			break;
		case R.id.bagsDated_bton:
			if ( bagsDatedTextView.getVisibility() == View.VISIBLE ) {
				return;
			}
			resetTabs();
			bagsDatedTextView.setVisibility( View.VISIBLE );
			transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace( R.id.container , bagDatedFragment );
			transaction.commit();
			if ( deleteLayout.getVisibility() == View.VISIBLE )
				setEditMode( false );
			break;
		case R.id.deletes_AndChangeYB_bton:
			// The size check guarantees at least one pass through the loop, so builder is non-null
			// by the time toString is called below. Example: codes "A1" and "B2" give "A1,B2",
			// with no leading comma because the first pass only creates the builder.
			if ( selectedItems.size() > 0 ) {
				StringBuilder builder = null;
				for ( PrizeInfo prize : selectedItems ) {
					if(builder == null){
						builder = new StringBuilder();
					}else{
						builder.append( "," );						
					}
					builder.append( prize.getCode() );
				}
				// 兑换优惠券
				if ( bagsTextView.getVisibility() == View.VISIBLE ) {
					// On the usable tab the joined codes go to the exchange request; every other
					// tab falls through to delete.
					exchangeRequester.deleteCoupons( builder.toString() );
				}
				// 删除优惠券
				else {
					deleteRequester.deleteCoupon( true , builder.toString() );
				}
			} else {
				// With nothing selected, no request is sent and the user is prompted instead.
				AppUtils.showToast( this , "请选择您的奖品!" );
			}
			break;
		}
	}

	/**
	 * Hides every indicator with INVISIBLE, which keeps the layout space so the tab row does not
	 * shift, before the caller shows the new one.
	 */
	private void resetTabs() {
		bagsTextView.setVisibility( View.INVISIBLE );
		bagsUsedTextView.setVisibility( View.INVISIBLE );
		bagsDatedTextView.setVisibility( View.INVISIBLE );
	}

	/**
	 * Every dialog id produces the loading dialog.
	 */
	protected Dialog onCreateDialog( int id ) {
		return LoadingDialogHelper.show( this );
	}

	/**
	 * Turning edit mode off also empties selectedItems, so a later edit session starts with no
	 * prior selection; the edit icon is swapped to match each state.
	 */
	private void setEditMode( boolean mode ) {
		if ( mode ) {
			editMode = true;
			deleteLayout.setVisibility( View.VISIBLE );
			editImageView.setBackgroundResource( R.drawable.umeng_update_close_bg_normal );
		} else {
			editMode = false;
			selectedItems.clear();
			deleteLayout.setVisibility( View.GONE );
			editImageView.setBackgroundResource( R.drawable.edit_btn_bg_pressed );
		}
	}

	/**
	 * Public switch read by onBackPressed; while false, the back key does nothing.
	 */
	public boolean canGoBack = true;

	@Override
	public void onBackPressed() {
		if(canGoBack)
			super.onBackPressed();
	}

	/**
	 * Static accessors let code that holds only the activity reference reach its private fragments
	 * and tab indicators.
	 */
	public static BagFragment getBagFragment( BagsFragmentActivity context ) {
		return context.bagFragment;
	}

	public static BagUsedFragment getBagUsedFragment( BagsFragmentActivity context ) {
		return context.bagUsedFragment;
	}

	public static BagDatedFragment getBagDatedFragment( BagsFragmentActivity context ) {
		return context.bagDatedFragment;
	}

	public static TextView getBagsUsedTextView( BagsFragmentActivity context ) {
		return context.bagsUsedTextView;
	}

	public static TextView getBagsDatedTextView( BagsFragmentActivity context ) {
		return context.bagsDatedTextView;
	}

	public static TextView getBagsTextView( BagsFragmentActivity context ) {
		return context.bagsTextView;
	}
}
