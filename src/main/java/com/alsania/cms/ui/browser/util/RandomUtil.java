/*
 * Draws nextInt(count), reduces it modulo (count - start + 1), then adds start.
 */
package com.alsania.cms.ui.browser.util;

import java.util.Random;

public class RandomUtil {
    public static int getRandom(int start, int count) {
        Random rand = new Random();
        return rand.nextInt(count) % (count - start + 1) + start;
    }
}
