/*
 * Checks MoneyFormat formatting and parsing of minor-unit amounts under several unit counts.
 */
package com.example.globalshop.economy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.OptionalLong;

import org.junit.jupiter.api.Test;

class MoneyFormatTest {

    @Test
    void formatsAndParsesInMinorUnits() {
        MoneyFormat.configure(100, "Gold");
        assertEquals("12.34 Gold", MoneyFormat.formatWithName(1234));
        assertEquals("0.05", MoneyFormat.format(5));
        assertEquals(OptionalLong.of(1250), MoneyFormat.parse("12.5"));
        // Three decimals are more than 100 units allow, so parsing gives empty.
        assertTrue(MoneyFormat.parse("1.234").isEmpty());
        assertTrue(MoneyFormat.parse("abc").isEmpty());
        // Units round down to a power of ten.
        MoneyFormat.configure(250, "Gold");
        // 250 thus acts as 100, so 1234 still shows as 12.34.
        assertEquals("12.34", MoneyFormat.format(1234));
        MoneyFormat.configure(1, "Gold");
        // One unit allows no decimals, so 1.5 cannot parse.
        assertTrue(MoneyFormat.parse("1.5").isEmpty());
    }
}
