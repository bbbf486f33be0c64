/*
 * Builds and shows modal dialogs in three layouts: loading (image, text and spinner), message (one
 * button) and confirm (two side-by-side buttons). Each show method first calls createDialogLayout,
 * which dismisses any dialog this builder is showing and creates a new one; the method then adds
 * its views and shows the dialog. Button listeners are read only while a show method builds its
 * buttons, so setButtonListeners must be called first. The context is cast to Activity, so it has
 * to be one.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class PromptDialogBuilder
{

    /**
     * Delegates to the private constructor; the byte argument is never read.
     */
    public PromptDialogBuilder(Context context)
    {
        this(context, (byte)0);
    }

    /**
     * width, the screen width less four paddings, sets the dialog width. The loading image is
     * scaled once here to half that width and reused by every showLoading call.
     */
    private PromptDialogBuilder(Context context, byte byte0)
    {
        button = null;
        rightButton = null;
        button_listener = null;
        rightButton_listener = null;
        width = 0;
        drawableProvider = null;
        drawable = null;
        dialog = null;
        this.context = context;
        dialog_listener = null;
        // The provider must be set before the scaled image is requested from it.
        drawableProvider = DrawableProvider.getInstance(context);
        width = Dimens.screenWidth - Dimens.padding * 4;
        drawable = drawableProvider.getScaledDrawable(1034, width / 2, -1);
    }

    /**
     * Dismisses any showing dialog first, so one builder never shows two at once. BackKeyDialog
     * swallows the back key and outside touches are ignored, so the dialog closes only through
     * code such as dismiss(). Window feature 1 is the no-title feature. Content takes the
     * builder's width and wraps its height.
     */
    private RelativeLayout createDialogLayout(Context context)
    {
        dismiss();
        dialog = new BackKeyDialog(this, context);
        dialog.setOnDismissListener(dialog_listener);
        dialog.setCanceledOnTouchOutside(false);
        // Throws ClassCastException if the context is not an Activity.
        dialog.setOwnerActivity((Activity)context);
        dialog.requestWindowFeature(1);
        dialog.getWindow().setBackgroundDrawable(drawableProvider.getDrawable(4004));
        RelativeLayout relativelayout = new RelativeLayout(context);
        dialog.getWindow().setBackgroundDrawable(drawableProvider.getDrawable(4004));
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(width, -2);
        dialog.setContentView(relativelayout, layoutparams);
        RelativeLayout relativelayout1 = new RelativeLayout(context);
        layoutparams = new RelativeLayout.LayoutParams(-2, -2);
        // Rule 13 with -1 centers this inner layout in its parent, but the outer layout is
        // returned, and callers attach their content to the outer one.
        layoutparams.addRule(13, -1);
        relativelayout.addView(relativelayout1, layoutparams);
        return relativelayout;
    }

    /**
     * Casts the stored context; used to skip show() when the owning activity is already finishing.
     */
    private boolean isActivityFinishing()
    {
        return ((Activity)context).isFinishing();
    }

    private Context context;
    private int width;
    private DrawableProvider drawableProvider;
    /**
     * button and rightButton hold the most recently built buttons and are replaced on each show
     * call.
     */
    private TextView button;
    private TextView rightButton;
    private android.view.View.OnClickListener button_listener;
    private android.view.View.OnClickListener rightButton_listener;
    private Drawable drawable;
    /**
     * Null before the first show call, and again after dismiss() closes a showing dialog.
     */
    private Dialog dialog;
    private DialogInterface.OnDismissListener dialog_listener;

    /**
     * Only show calls made after this attach the stored listeners; a null listener leaves that
     * button without a click handler. showMessage uses only the first listener.
     */
    public final void setButtonListeners(android.view.View.OnClickListener buttonListener, android.view.View.OnClickListener rightButtonListener)
    {
        button_listener = buttonListener;
        rightButton_listener = rightButtonListener;
    }

    /**
     * Stacks, top to bottom and centered: the pre-scaled image, the message and a square spinner
     * of Dimens.progressSize, pinned to the top center of the dialog.
     */
    public final void showLoading(String message)
    {
        RelativeLayout relativelayout = createDialogLayout(context);
        LinearLayout linearlayout = new LinearLayout(context);
        linearlayout.setOrientation(1);
        linearlayout.setGravity(17);
        int i = Dimens.margin;
        // The image width is the dialog width less one margin on each side: width 600 with margin
        // 20 gives 560.
        int k = width - (i << 1);
        ImageView imageview = new ImageView(context);
        imageview.setImageDrawable(drawable);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(k, -2);
        layoutparams.topMargin = i << 1;
        linearlayout.addView(imageview, layoutparams);
        TextView textview = new TextView(context);
        textview.setTextSize(18F);
        textview.setTextColor(-13421773);
        textview.setText(message);
        textview.setGravity(16);
        layoutparams = new LinearLayout.LayoutParams(-2, -2);
        layoutparams.topMargin = i;
        linearlayout.addView(textview, layoutparams);
        LinearLayout linearlayout1 = new LinearLayout(context);
        linearlayout1.setOrientation(0);
        linearlayout1.setGravity(17);
        int l = Dimens.progressSize;
        layoutparams = new LinearLayout.LayoutParams(l, l);
        layoutparams.bottomMargin = i;
        layoutparams.topMargin = i;
        linearlayout.addView(new ProgressBar(context), layoutparams);
        RelativeLayout.LayoutParams relativeparams = new RelativeLayout.LayoutParams(-1, -2);
        relativeparams.addRule(10, -1);
        relativeparams.addRule(14, -1);
        relativelayout.addView(linearlayout, relativeparams);
        // Shows only if the dialog is not already visible and the activity is not finishing;
        // otherwise the dialog is built but stays hidden.
        if(dialog != null && !dialog.isShowing() && !isActivityFinishing())
            dialog.show();
    }

    /**
     * Lays out an optional title, the message and one full-width button. A g view of
     * Dimens.dividerSize height is stacked over the top edge of the button row.
     */
    public final void showMessage(String title, String message, String buttonText)
    {
        int i;
        LinearLayout linearlayout;
        TextView textview;
        LinearLayout.LayoutParams layoutparams;
        FrameLayout framelayout;
        RelativeLayout relativelayout = createDialogLayout(context);
        i = Dimens.padding;
        linearlayout = new LinearLayout(context);
        linearlayout.setOrientation(1);
        linearlayout.setGravity(1);
        relativelayout.addView(linearlayout, new LinearLayout.LayoutParams(-1, -2));
        // A null or empty title is skipped, so the message becomes the first line.
        if(title != null && title.length() != 0)
        {
            textview = new TextView(context);
            textview.setTextSize(20F);
            textview.setTextColor(-16758391);
            textview.setText(title);
            textview.setGravity(17);
            textview.setPadding(i, i << 1, i, i);
            linearlayout.addView(textview, new LinearLayout.LayoutParams(-1, -2));
        }
        textview = new TextView(context);
        textview.setTextSize(18F);
        textview.setTextColor(-13421773);
        textview.setText(message);
        textview.setPadding(i, i, i, 0);
        textview.setGravity(17);
        linearlayout.addView(textview, new LinearLayout.LayoutParams(-1, -2));
        framelayout = new FrameLayout(context);
        layoutparams = new LinearLayout.LayoutParams(-1, -2);
        layoutparams.topMargin = Dimens.padding << 1;
        linearlayout.addView(framelayout, layoutparams);
        linearlayout = new LinearLayout(context);
        framelayout.addView(linearlayout, new LinearLayout.LayoutParams(-1, -2));
        linearlayout.setOrientation(0);
        linearlayout.setGravity(17);
        button = new TextView(context);
        button.setText(buttonText);
        button.setTextSize(18F);
        button.setTextColor(-1);
        button.setGravity(17);
        // i is reused here to hold the button height.
        i = Dimens.buttonHeight;
        Drawable buttonDrawable = drawableProvider.getDrawable(2005);
        button.setBackgroundDrawable(buttonDrawable);
        if(button_listener != null)
            button.setOnClickListener(button_listener);
        layoutparams = new LinearLayout.LayoutParams(-1, i);
        linearlayout.addView(button, layoutparams);
        // Added after the button row, so the FrameLayout draws it on top, at the row's top edge.
        framelayout.addView(new com.unionpay.mobile.android.widgets.g(context, -1), new FrameLayout.LayoutParams(-1, Dimens.dividerSize));
        if(dialog != null && !dialog.isShowing() && !isActivityFinishing())
            dialog.show();
    }

    /**
     * Like showMessage, but the bottom row holds two buttons split by a g view of
     * Dimens.dividerSize width. The left button gets the first stored listener and the right
     * button the second.
     */
    public final void showConfirm(String title, String message, String leftText, String rightText)
    {
        int i;
        LinearLayout linearlayout;
        TextView textview;
        LinearLayout.LayoutParams layoutparams;
        RelativeLayout relativelayout = createDialogLayout(context);
        i = Dimens.padding;
        linearlayout = new LinearLayout(context);
        linearlayout.setOrientation(1);
        linearlayout.setGravity(1);
        relativelayout.addView(linearlayout, new LinearLayout.LayoutParams(-1, -2));
        if(title != null && title.length() != 0)
        {
            textview = new TextView(context);
            textview.setTextSize(20F);
            textview.setTextColor(-16758391);
            textview.setText(title);
            textview.setGravity(17);
            textview.setPadding(i, i << 1, i, i);
            linearlayout.addView(textview, new LinearLayout.LayoutParams(-1, -2));
        }
        textview = new TextView(context);
        textview.setTextSize(18F);
        textview.setTextColor(-13421773);
        textview.setText(message);
        textview.setPadding(i, i, i, 0);
        textview.setGravity(17);
        linearlayout.addView(textview, new LinearLayout.LayoutParams(-1, -2));
        LinearLayout buttonRow = new LinearLayout(context);
        buttonRow.setBackgroundColor(-1);
        layoutparams = new LinearLayout.LayoutParams(-1, -2);
        layoutparams.topMargin = Dimens.padding << 1;
        linearlayout.addView(buttonRow, layoutparams);
        buttonRow.setOrientation(0);
        buttonRow.setGravity(17);
        // A shift binds more loosely than a minus, so each button gets (width - dividerSize) / 2:
        // width 600 with divider 2 gives 299, and 299 + 2 + 299 fills the row.
        i = width - Dimens.dividerSize >> 1;
        button = new TextView(context);
        button.setText(leftText);
        button.setTextSize(18F);
        button.setTextColor(-1);
        button.setGravity(17);
        int j = Dimens.buttonHeight;
        Drawable leftDrawable = drawableProvider.getDrawable(2001);
        button.setBackgroundDrawable(leftDrawable);
        if(button_listener != null)
            button.setOnClickListener(button_listener);
        layoutparams = new LinearLayout.LayoutParams(i, j);
        buttonRow.addView(button, layoutparams);
        layoutparams = new LinearLayout.LayoutParams(Dimens.dividerSize, j);
        buttonRow.addView(new com.unionpay.mobile.android.widgets.g(context, -1, 1), layoutparams);
        rightButton = new TextView(context);
        rightButton.setText(rightText);
        rightButton.setTextSize(18F);
        rightButton.setTextColor(-1);
        rightButton.setGravity(17);
        Drawable rightDrawable = drawableProvider.getDrawable(2002);
        rightButton.setBackgroundDrawable(rightDrawable);
        if(rightButton_listener != null)
            rightButton.setOnClickListener(rightButton_listener);
        layoutparams = new LinearLayout.LayoutParams(i, j);
        buttonRow.addView(rightButton, layoutparams);
        // Same visibility and finishing checks as in showLoading.
        if(dialog != null && !dialog.isShowing() && !isActivityFinishing())
            dialog.show();
    }

    /**
     * True only while a dialog exists and is visible; a dialog hidden by hide() counts as not
     * showing.
     */
    public final boolean isShowing()
    {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Runs whenever a dialog exists, even a hidden one, and shows it again after hiding it.
     */
    public final void reshow()
    {
        if(dialog != null)
        {
            dialog.hide();
            dialog.show();
        }
    }

    /**
     * The reference is cleared only when the dialog was showing, so a hidden dialog is kept and
     * reshow() can still show it.
     */
    public final void dismiss()
    {
        if(dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
            dialog = null;
        }
    }
}
