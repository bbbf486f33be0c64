/*
 * A plain holder for one package-visible LoginAgent reference, with no behavior.
 */
package unnamed;

import com.umeng.socialize.view.LoginAgent;

/**
 * The login dialog whose agent LoginDialogCloseListener closes.
 */
final class LoginDialog {
	LoginAgent agent;
}
