package com.lm.lanyi.video.bean;

import java.util.List;

/**
 * An order to pay (Video/1015, Live/1002, Live/1014) and the pay methods offered for it.
 */
public class ReMenOrderBean {
    private String order_sn;
    private List<PayDTO> pay;

    public String getOrder_sn() {
        return order_sn;
    }

    public List<PayDTO> getPay() {
        return pay;
    }

    /**
     * type is what the pay call sends back; "3" is the balance.
     */
    public static class PayDTO {
        private String type;
        private String title;
        private String icon;
        private String extra;
        /**
         * Client-side choice, not in the JSON.
         */
        private boolean select;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getExtra() {
            return extra;
        }

        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
