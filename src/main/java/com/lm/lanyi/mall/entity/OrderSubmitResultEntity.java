/*
 * Carries the id of an order just created, and implements Parcelable so it can be passed between
 * screens in an Intent or Bundle. Only order_id is written, and it is read back as one string.
 */
package com.lm.lanyi.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The order a submit created. Parcelable: it travels to the payment screen.
 */
public class OrderSubmitResultEntity implements Parcelable {
    private String order_id;

    public String getOrder_id() {
        return order_id;
    }

    /**
     * Reads fields in the order writeToParcel writes them. A new field must be added to both
     * methods in the same position, or the values will be read back mixed up.
     */
    protected OrderSubmitResultEntity(Parcel in) {
        order_id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(order_id);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android rebuilds the object through this public static field named CREATOR; newArray is used
     * when an array of these is unparceled.
     */
    public static final Creator<OrderSubmitResultEntity> CREATOR = new Creator<OrderSubmitResultEntity>() {
        @Override
        public OrderSubmitResultEntity createFromParcel(Parcel in) {
            return new OrderSubmitResultEntity(in);
        }

        @Override
        public OrderSubmitResultEntity[] newArray(int size) {
            return new OrderSubmitResultEntity[size];
        }
    };
}
