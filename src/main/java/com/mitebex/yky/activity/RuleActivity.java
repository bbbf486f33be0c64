/*
 * Shows the rules screen: it loads the layout, sets the title and lets RuleCloseListener on the
 * back icon handle closing.
 */
package com.mitebex.yky.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.mitebex.yky.R;

import unnamed.RuleCloseListener;

public class RuleActivity extends BaseActivity {
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.rule_activity_layout);
		
		((TextView) findViewById(R.id.title_tv)).setText(R.string.rule_string);
		findViewById(R.id.back_iv).setOnClickListener(new RuleCloseListener(this));
	}

}
