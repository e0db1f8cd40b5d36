/*
 * Sorts UserOrder objects by payment time string in descending lexicographic order.
 */
package com.zallalin.wanwan.adapter.comparator;

import android.text.TextUtils;

import com.zallalin.wanwan.bean.UserOrder;

import java.util.Comparator;

public class OrderComparator implements Comparator {

    public OrderComparator() {
    }

    public int compare(Object o1, Object o2) {
        String Str1 = ((UserOrder) o1).getPaymentTime();
        String Str2 = ((UserOrder) o2).getPaymentTime();
        // Empty or null times become "0", so the string comparison never sees null.
        if (TextUtils.isEmpty(Str1))
            Str1 = "0";
        if (TextUtils.isEmpty(Str2))
            Str2 = "0";
        return Str2.compareTo(Str1);
    }
}
