/*
 * Static logger that writes to Android's log under one shared tag. Every line is prefixed with the
 * current thread id and the calling class and method. Debug and info output obey the enabled flag,
 * while warnings and errors have no check and always write. Every public method builds its text
 * through formatMessage.
 */
package unnamed;

import android.util.Log;

public class AppLogger
{
  /**
   * Every level logs under this tag, so changing it retags all later output.
   */
  public static String TAG = "Munion";
  /**
   * Starts as DebugConfig.debug and gates only debug and info.
   */
  public static boolean enabled = DebugConfig.debug;

  public static void debug(String paramString, Object... paramArrayOfObject)
  {
    if (enabled)
      Log.d(TAG, formatMessage(paramString, paramArrayOfObject));
  }

  public static void error(String paramString, Object... paramArrayOfObject)
  {
    Log.e(TAG, formatMessage(paramString, paramArrayOfObject));
  }

  public static void errorWithThrowable(Throwable paramThrowable, String paramString, Object... paramArrayOfObject)
  {
    Log.e(TAG, formatMessage(paramString, paramArrayOfObject), paramThrowable);
  }

  private static String formatMessage(String paramString, Object... paramArrayOfObject)
  {
    // Without arguments the text is used as is, so a literal % in a message that has no arguments
    // is not parsed as a format specifier.
    if ((paramArrayOfObject != null) && (paramArrayOfObject.length != 0))
      paramString = String.format(paramString, paramArrayOfObject);
    StackTraceElement[] arrayOfStackTraceElement = new Throwable().fillInStackTrace().getStackTrace();
    // Frame 0 is formatMessage and frame 1 is the public logging method, so index 2 is normally
    // the code that called the logger.
    int i = 2;
    while ((i < arrayOfStackTraceElement.length) && (arrayOfStackTraceElement[i].getClass().equals(AppLogger.class)))
      i++;
    String str;
    if (i < arrayOfStackTraceElement.length)
    {
      String className = arrayOfStackTraceElement[i].getClassName();
      // Example: a frame in a.b.Outer$Inner with method run becomes Outer$Inner here, then
      // Inner.run on the next line.
      str = className.substring(1 + className.lastIndexOf('.'));
      str = str.substring(1 + str.lastIndexOf('$')) + "." + arrayOfStackTraceElement[i].getMethodName();
    }
    else
    {
      str = "<unknown>";
    }
    // Produces, for example, "[12] Inner.run: message", where 12 is the thread id.
    return String.format("[%d] %s: %s", new Object[] { Long.valueOf(Thread.currentThread().getId()), str, paramString });
  }

  public static void info(String paramString, Object... paramArrayOfObject)
  {
    if (enabled)
      Log.i(TAG, formatMessage(paramString, paramArrayOfObject));
  }

  public static void warn(String paramString, Object... paramArrayOfObject)
  {
    Log.w(TAG, formatMessage(paramString, paramArrayOfObject));
  }
}
