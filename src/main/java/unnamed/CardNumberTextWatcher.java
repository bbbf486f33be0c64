/*
 * Reformats typed text into groups of four characters separated by single spaces, and keeps the
 * cursor in step. beforeTextChanged flags the deletion of one separator space; onTextChanged then
 * also removes the digit in front of it, rebuilds the spacing with formatWithSpaces, and passes
 * the text and the cursor to owner.n.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.unionpay.mobile.android.widgets.s;

public final class CardNumberTextWatcher
    implements TextWatcher
{

    public CardNumberTextWatcher(s s1)
    {
        owner = s1;
        enabled = true;
        deletePending = false;
    }

    // groups the digits in blocks of four and records where the cursor lands
    private String formatWithSpaces(CharSequence charsequence, int i)
    {
        int l = 0;
        int k = charsequence.length();
        StringBuffer stringbuffer = new StringBuffer();
        int j = 0;
        do
        {
            // Walks every input character once and builds the spaced string in stringbuffer.
            if(j >= k)
                break;
            char c = charsequence.charAt(j);
            if(c != ' ')
            {
                l++;
                // Spaces in the input are dropped, and a new space goes in before the 5th, 9th,
                // 13th and later non-space characters, so "12345" becomes "1234 5".
                if(j != 0 && (l & 3) == 1)
                    stringbuffer.append(' ');
            }
            // Records the buffer length just before character i is appended and after any inserted
            // separator: for "12345" with i=4 this gives 5.
            if(j == i)
                cursorPosition = stringbuffer.length();
            if(c != ' ')
                stringbuffer.append(c);
            j++;
        } while(true);
        // A cursor at the very end is set after the loop: "123456789" with i=9 gives "1234 5678 9"
        // and a cursor of 11.
        if(i == k)
            cursorPosition = stringbuffer.length();
        return stringbuffer.toString();
    }

    public final void afterTextChanged(Editable editable)
    {
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // Only a one-character removal with nothing inserted, where the removed character is a
        // space, sets the flag.
        if(j == 1 && k == 0 && charsequence.charAt(i) == ' ')
            deletePending = true;
        
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        if(!enabled)
            return;
        if(deletePending)
        {
            // a separator space was deleted: drop the digit in front of it as well
            CharSequence charsequence1 = charsequence.subSequence(0, i - 1);
            // Appends the text that follows the deletion point, when there is any.
            if(i < charsequence.length())
                charsequence1 = (new StringBuilder()).append(charsequence1.toString()).append(charsequence.subSequence(i, charsequence.length())).toString();
            charsequence = charsequence1;
            // The start moves back by one so the cursor lands where the removed digit was.
            i--;
            deletePending = false;
        }
        // enabled stays false while results go to owner.n, so an onTextChanged call made in the
        // meantime returns at once. i + k is the index just past the newly inserted text.
        enabled = false;
        String formatted = formatWithSpaces(charsequence, i + k);
        owner.n.b(formatted);
        // Cursor positions above 23 are clamped to 23.
        owner.n.b(cursorPosition <= 23 ? cursorPosition : 23);
        enabled = true;
    }

    private boolean deletePending;
    final s owner;
    private boolean enabled;
    private int cursorPosition;
}
