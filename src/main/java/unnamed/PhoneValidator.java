/*
 * Checks that a string is an 11-digit mobile number starting with 1 followed by 3, 4, 5, 7 or 8.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PhoneValidator {
    public static boolean isValidPhone(String phone) {
        // "13812345678" matches: "138" fits the group and eight more digits follow; "12812345678"
        // fails on its second digit.
        Pattern regex = Pattern.compile("^(1(3|4|5|7|8)[0-9])\\d{8}$");
        Matcher m = regex.matcher(phone);
        return m.matches();
    }
}
