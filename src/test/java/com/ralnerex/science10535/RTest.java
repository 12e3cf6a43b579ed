/*
 * Checks by reflection that every public field id in R's nested classes has package byte 0x7f,
 * that each nested class keeps one type byte no other class uses, and that no id repeats. Eight
 * distinct type bytes are expected.
 */
package com.ralnerex.science10535;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
    // Android ids are 0xPPTTEEEE: package byte, type byte, entry.
    @Test
    public void idsFollowPackageTypeEntryLayout() throws Exception {
        Map<Integer, String> typeOwners = new HashMap<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Integer typeByte = null;
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                // The unsigned shift keeps the top byte positive, so 0x7f0a0001 gives 0x7f.
                assertEquals(name + " package byte", 0x7f, id >>> 24);
                if (typeByte == null) {
                    // The first field fixes the class's type byte, so 0x7f0a0001 gives 0x0a.
                    typeByte = (id >> 16) & 0xff;
                    // Since put returns the earlier owner, null means no other class has claimed
                    // this byte.
                    assertEquals(name + " type byte reused", null, typeOwners.put(typeByte, name));
                }
                assertEquals(name + " type byte", (int) typeByte, (id >> 16) & 0xff);
                assertTrue(name + " repeats an id", ids.add(id));
            }
        }
        assertEquals(8, typeOwners.size());
    }
}
