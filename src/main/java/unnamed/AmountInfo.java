/*
 * Holds an amount with a label and a remark. The amount setter rewrites large values into a
 * ten-thousands unit before storing them.
 */
package unnamed;

import java.io.Serializable;

public final class AmountInfo implements Serializable {
	private String amount;
	private String label;
	private String remark;

	public final String getAmount() {
		return this.amount;
	}

	public final void setAmount(String amount) {
		// Null, empty or non-numeric text makes parseInt throw, so the field keeps its old value.
		// Above 9999 the value is divided by 10000 and given the 万 suffix, so 25000 becomes "2.5万"
		// and 10000 becomes "1.0万".
		int value = Integer.parseInt(amount);
		if (value > 9999)
			this.amount = String.format("%1$s万", new Object[] { Float
					.valueOf(value / 10000.0F) });
		else
			this.amount = amount;
	}

	public final String getLabel() {
		return this.label;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final String getRemark() {
		return this.remark;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}
}
