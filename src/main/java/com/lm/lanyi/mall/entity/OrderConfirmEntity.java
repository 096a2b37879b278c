package com.lm.lanyi.mall.entity;

import java.util.List;

/**
 * The preview of an order before it is submitted: goods and their total, freight, the address,
 * and the three ways to pay part of it (coin, sugar = sign-in points, money = balance). For each,
 * can_use_X "0"/"0.00" means none; use_X is what the user has, X_money what it takes off, and
 * use_X_price the price to pay with it (no_use_coin_price without any).
 */
public class OrderConfirmEntity {
    private String goods_total;
    private String goods_price;
    private String dispatch_price;
    private List<DispatchDetailBean> dispatch_detail;
    private String no_use_coin_price;
    private String use_coin_price;
    private String use_sugar_price;
    private String use_money_price;
    private String can_use_coin;
    private String use_coin;
    private String coin_money;
    private String can_use_sugar;
    private String use_sugar;
    private String sugar_money;
    private String can_use_money;
    private String use_money;
    private String money_money;
    private String group_ali_pay_switch;
    private AddressBean address;
    private BusinessBean business;
    private List<GoodsBean> goods;

    public String getGoods_total() {
        return goods_total;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getDispatch_price() {
        return dispatch_price;
    }

    public List<DispatchDetailBean> getDispatch_detail() {
        return dispatch_detail;
    }

    public String getNo_use_coin_price() {
        return no_use_coin_price;
    }

    public String getUse_coin_price() {
        return use_coin_price;
    }

    public String getUse_sugar_price() {
        return use_sugar_price;
    }

    public String getUse_money_price() {
        return use_money_price;
    }

    public String getCan_use_coin() {
        return can_use_coin;
    }

    public String getUse_coin() {
        return use_coin;
    }

    public String getCoin_money() {
        return coin_money;
    }

    public String getCan_use_sugar() {
        return can_use_sugar;
    }

    public String getUse_sugar() {
        return use_sugar;
    }

    public String getSugar_money() {
        return sugar_money;
    }

    public String getCan_use_money() {
        return can_use_money;
    }

    public String getUse_money() {
        return use_money;
    }

    public String getMoney_money() {
        return money_money;
    }

    public String getGroup_ali_pay_switch() {
        return group_ali_pay_switch;
    }

    public AddressBean getAddress() {
        return address;
    }

    public BusinessBean getBusiness() {
        return business;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    /**
     * The default delivery address; has_address "1" when there is one.
     */
    public static class AddressBean {
        private String has_address;
        private String name;
        private String mobile;
        private String address;

        public String getHas_address() {
            return has_address;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }
    }

    /**
     * The shop that sells the goods.
     */
    public static class BusinessBean {
        private String title;
        private String img_url;

        public String getTitle() {
            return title;
        }

        public String getImg_url() {
            return img_url;
        }
    }

    /**
     * One line of the order.
     */
    public static class GoodsBean {
        private String title;
        private String img_url;
        private String spec_title;
        private String price;
        private String num;

        public String getTitle() {
            return title;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getSpec_title() {
            return spec_title;
        }

        public String getPrice() {
            return price;
        }

        public String getNum() {
            return num;
        }
    }

    /**
     * One part of the freight.
     */
    public static class DispatchDetailBean {
        private String title;
        private String price;

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }
    }
}
