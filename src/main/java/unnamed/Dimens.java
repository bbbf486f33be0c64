/*
 * Static sizes for PromptDialogBuilder, all 0 until something assigns them.
 */
package unnamed;

/**
 * Sizes used by the UnionPay prompt dialog pieces (PromptDialogBuilder).
 */
public final class Dimens {
	public static int screenWidth;
	public static int padding;
	public static int margin;
	public static int progressSize;
	public static int buttonHeight;
	public static int dividerSize;
}
