/*
 * Keeps the arguments of the last verification-code request for each phone number in a static
 * in-memory map, and turns such arguments into the seconds left before another request. Index 0
 * holds the wait in seconds and index 1 the start time in milliseconds. setVerifyFlag stores them,
 * getVerifyFlag returns them, and getRemainingVerifyTime takes them. The map empties when the
 * process ends.
 */
package com.zallalin.wanwan.util;

import java.util.HashMap;
import java.util.Map;

public class SmsVerifyUtil {

    private static Map<String, String[]> verifyFlags = new HashMap<String, String[]>();

    /**
     * Both times are compared in whole seconds. For example, a wait of 60 with a start 30 s ago
     * returns 60 - 30 = 30, and a start 90 s ago returns 0. If either value fails to parse, second
     * stays 0 and the result is 0.
     */
    public static int getRemainingVerifyTime(String... args) {
        if (args == null || args.length == 0) {
            return 0;
        }
        int length = 0;
        long now = System.currentTimeMillis() / 1000;
        long second = 0;
        long timeFlag = 0;
        String waitSeconds = args[0];
        String startMillis = args[1];
        try {
            timeFlag = Long.parseLong(startMillis) / 1000;
            second = Long.parseLong(waitSeconds);

            String msg = "map parseVerifyFlag timeFlag " + timeFlag;
            String currentMsg = "map parseVerifyFlag current " + now;
            String secondMsg = "map parseVerifyFlag second " + second;
            String resultMsg = "map parseVerifyFlag result " + (now - timeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (second > (now - timeFlag)) {
            length = (int) (second - (now - timeFlag));
        }
        return length;
    }

    public static void setVerifyFlag(String telNum, String... args) {
        // The args are stored only when there are at least two of them; with fewer, the map is
        // unchanged. A later call for the same number replaces that number's earlier entry.
        if (args != null && args.length > 1) {
            if (verifyFlags == null) {
                verifyFlags = new HashMap<String, String[]>();
            }
            verifyFlags.put(telNum, args);
            String msg = "map setVerifyFlag " + verifyFlags.size();
            return;
        } else {
            return;
        }
    }

    /**
     * Returns null for a number that has no stored entry.
     */
    public static String[] getVerifyFlag(String key) {
        if (verifyFlags == null || verifyFlags.size() == 0
                || !verifyFlags.containsKey(key)) {
            return null;
        } else {
            String msg = "map getVerifyFlag " + verifyFlags.size();
            return verifyFlags.get(key);
        }
    }
}
