package com.lm.lanyi.mine.bean;

/**
 * A bank card of the user; is_def 1 marks the default (chosen) card.
 */
public class BankCardInfo {
    private String _id;
    private String bank_name;
    private int is_def;

    public String get_id() {
        return _id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setIs_def(int is_def) {
        this.is_def = is_def;
    }

    public boolean isChecked() {
        return is_def == 1;
    }
}
