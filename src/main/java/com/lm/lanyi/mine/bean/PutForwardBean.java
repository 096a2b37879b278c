package com.lm.lanyi.mine.bean;

import java.util.List;

/**
 * What can be withdrawn (Mine/1005): the balance, the WeChat and Alipay accounts, the bank cards
 * and a note (HTML). Before the server's answer, the wallet accounts are empty, not null.
 */
public class PutForwardBean {
    private String money;
    private Account wecaht = new Account();
    private Account ali = new Account();
    private List<BankCardInfo> bank;
    private String note;

    public String getMoney() {
        return money;
    }

    public Account getWecaht() {
        return wecaht;
    }

    public Account getAli() {
        return ali;
    }

    public List<BankCardInfo> getBank() {
        return bank;
    }

    public String getNote() {
        return note;
    }

    public static class Account {
        private String account = "";

        public String getAccount() {
            return account;
        }
    }
}
