/*
 * Handles the confirm button of HobbyPopupWindow. It always dismisses the window. It then passes
 * the listener a string made from the labels of the checked boxes.
 */
package unnamed;

import android.view.View;

/** "完成"点击 */
final class PopupConfirmListener implements View.OnClickListener {
    final HobbyPopupWindow owner;

    PopupConfirmListener(HobbyPopupWindow popup) {
        owner = popup;
    }

    @Override
    public final void onClick(View v) {
        // The window closes even when no listener is set.
        owner.dismiss();
        StringBuilder builder = new StringBuilder();
        // Without a listener nothing is built or reported.
        if (owner.getListener() != null) {
            // Labels are added in a fixed order, with eating choices before pastime choices, each
            // followed by one space.
            if (owner.eatChinaBox.isChecked()) {
                builder.append(owner.eatChinaBox.getText().toString());
                builder.append(" ");
            }
            if (owner.eatForeignBox.isChecked()) {
                builder.append(owner.eatForeignBox.getText().toString());
                builder.append(" ");
            }
            if (owner.eatTartBox.isChecked()) {
                builder.append(owner.eatTartBox.getText().toString());
                builder.append(" ");
            }
            if (owner.eatSweetBox.isChecked()) {
                builder.append(owner.eatSweetBox.getText().toString());
                builder.append(" ");
            }
            if (owner.eatPainfulBox.isChecked()) {
                builder.append(owner.eatPainfulBox.getText().toString());
                builder.append(" ");
            }
            if (owner.eatHotBox.isChecked()) {
                builder.append(owner.eatHotBox.getText().toString());
                builder.append(" ");
            }
            if (owner.happyExerciseBox.isChecked()) {
                builder.append(owner.happyExerciseBox.getText().toString());
                builder.append(" ");
            }
            if (owner.happyFriendsBox.isChecked()) {
                builder.append(owner.happyFriendsBox.getText().toString());
                builder.append(" ");
            }
            if (owner.happyMovieBox.isChecked()) {
                builder.append(owner.happyMovieBox.getText().toString());
                builder.append(" ");
            }
            if (owner.happyNetworkBox.isChecked()) {
                builder.append(owner.happyNetworkBox.getText().toString());
                builder.append(" ");
            }
            if (owner.happyTravelBox.isChecked()) {
                builder.append(owner.happyTravelBox.getText().toString());
                builder.append(" ");
            }
            if (owner.happySongBox.isChecked()) {
                builder.append(owner.happySongBox.getText().toString());
                builder.append(" ");
            }

            // For example, with the first and last boxes checked, the string is their two labels
            // separated by a space, with a trailing space. With none checked it is empty.
            owner.getListener().onSelected(builder.toString());
        }
    }
}
