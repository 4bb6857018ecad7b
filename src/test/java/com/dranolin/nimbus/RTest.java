/*
 * Reads every static int field of each nested class of R by reflection and checks that ids have
 * top byte 0x7f, never repeat, and that each class owns one type byte no other class shares.
 */
package com.dranolin.nimbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class RTest {

    @Test
    public void idsFollowTheTableRules() throws Exception {
        Set<Integer> types = new HashSet<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Set<Integer> typeBytes = new HashSet<>();
            for (Field field : type.getDeclaredFields()) {
                // getInt(null) reads a static field; an instance field makes it throw.
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name, 0x7f, id >>> 24);
                assertTrue(name + " repeats an id", ids.add(id));
                // For id 0x7f030001 this adds type byte 0x03.
                typeBytes.add((id >> 16) & 0xff);
            }
            assertEquals(type.getSimpleName(), 1, typeBytes.size());
            // typeBytes holds one value, so addAll returns false only when an earlier class
            // already claimed it.
            assertTrue(type.getSimpleName() + " shares a type byte", types.addAll(typeBytes));
        }
        // Each class adds one new byte, so this requires exactly seven nested classes.
        assertEquals(7, types.size());
    }
}
