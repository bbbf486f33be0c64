/*
 * Click handler for a PIN keypad tied to a UPPinWidget that sorts keys by view id. Delete and
 * digit keys update the widget through deleteOnce or appendOnce. They also write a string of
 * asterisks, and its length, back through widget.n.b.
 */
package unnamed;

import android.view.View;

import com.unionpay.mobile.android.widgets.UPPinWidget;

public final class PinPadClickListener
  implements View.OnClickListener
{
  final UPPinWidget widget;

  public PinPadClickListener(UPPinWidget paramUPPinWidget)
  {
    this.widget = paramUPPinWidget;
  }

  // id 10 finishes the input, id 20 deletes the last digit, any other id is a digit key
  @Override
  public final void onClick(View paramView)
  {
    int id = paramView.getId();
    int pinLength = UPPinWidget.b(this.widget);
    if (id == 10)
    {
      DebugLogger.log("kb", " [ FIN ]");
      UPPinWidget.c(this.widget);
    }
    else if (id == 20)
    {
      DebugLogger.log("kb", " [ DEL ]");
      // The guard keeps substring from getting a negative end index when pinLength is 0.
      if (pinLength > 0)
      {
        this.widget.deleteOnce(UPPinWidget.d(this.widget));
        UPPinWidget.e(this.widget);
        String text = this.widget.n.b().toString();
        pinLength--;
        // Keeps the first pinLength-1 characters, so "***" becomes "**" after one delete.
        String mask = text.substring(0, pinLength);
        this.widget.n.b(mask);
        this.widget.n.b(mask.length());
      }
      UPPinWidget.b(this.widget);
    }
    else if (UPPinWidget.b(this.widget) == 6)
    {
      // Reached when UPPinWidget.b returns 6; a digit key then only logs and changes nothing.
      DebugLogger.log("kb", " [ FIN ]");
    }
    else
    {
      // The view id is the digit itself, so id 7 appends "7", and the mask grows by one asterisk,
      // from "**" to "***".
      this.widget.appendOnce(UPPinWidget.d(this.widget), Integer.toString(id));
      String mask;
      if (pinLength == 0)
        mask = "*";
      else
        mask = this.widget.n.b() + "*";
      this.widget.n.b(mask);
      this.widget.n.b(mask.length());
      UPPinWidget.f(this.widget);
    }
  }
}
