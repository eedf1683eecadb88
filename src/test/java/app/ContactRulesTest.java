/*
 * Checks two contact rules under Robolectric. The first is DeviceUtils.Companion.isSameNumber,
 * which is expected to treat numbers as equal by their trailing digits. The second is the A-Z side
 * index of ContactsAdapter, built over a small in-memory contact list with the app's shared
 * preferences and a new ContactsFragment.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.call.DeviceUtils;
import app.contacts.adapter2.ContactsAdapter;
import app.contacts.adapter2.ContactsFragment;

import com.welvarex.data.model.MyContactsModel;
import com.welvarex.di.module.SharedPreferenceModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Number matching and the A-Z index of the contacts list. */
@RunWith(RobolectricTestRunner.class)
public class ContactRulesTest {

    @Test
    public void numbersMatchOnTheirLastEightDigits() {
        DeviceUtils.Companion utils = DeviceUtils.Companion;
        // Both end in the same eight digits, 12345678, so the local and the international form of
        // the number count as one.
        assertTrue(utils.isSameNumber("0812345678", "+62812345678"));
        assertTrue(utils.isSameNumber("555", "555"));
        assertFalse(utils.isSameNumber("0812345678", "0812345679"));
        // Seven digits against eight: a number shorter than eight digits is not matched to the
        // same digits with a leading zero added.
        assertFalse(utils.isSameNumber("1234567", "01234567"));
    }

    @Test
    public void indexBarLettersJumpToTheFirstContactOfTheirLetterOrTheOneBefore() {
        List<MyContactsModel> contacts = new ArrayList<>();
        // Lower-case amy and Ann are both expected under A, so the index letter is taken
        // regardless of case.
        for (String name : Arrays.asList("amy", "Ann", "Bob", "Dan")) {
            contacts.add(new MyContactsModel(name, name, "555", false, false, null, false, false, false));
        }
        ContactsAdapter adapter = new ContactsAdapter(
                new SharedPreferenceModule().providesSharedPref(RuntimeEnvironment.getApplication()), new ContactsFragment(), contacts, () -> null);

        Object[] sections = adapter.getSections();
        // Twenty-six letters plus a final "#" section, whatever letters the contacts use.
        assertEquals(27, sections.length);
        assertArrayEquals(new Object[] {"A", "B", "C", "D"}, Arrays.copyOf(sections, 4));
        assertEquals(0, adapter.getPositionForSection(0));
        assertEquals(2, adapter.getPositionForSection(1));
        assertEquals("C has no contact: B's", 2, adapter.getPositionForSection(2));
        assertEquals(3, adapter.getPositionForSection(3));
        // The last section, "#", points at the last contact, Dan at position 3.
        assertEquals("#", 3, adapter.getPositionForSection(26));
    }

    @Test
    public void indexBarTakesAContactWithoutAName() {
        List<MyContactsModel> contacts = new ArrayList<>();
        for (String name : Arrays.asList("", "Bob")) {
            contacts.add(new MyContactsModel(name, name, "555", false, false, null, false, false, false));
        }
        ContactsAdapter adapter = new ContactsAdapter(
                new SharedPreferenceModule().providesSharedPref(RuntimeEnvironment.getApplication()), new ContactsFragment(), contacts, () -> null);

        assertEquals(27, adapter.getSections().length);
        // The empty name sits at position 0, and Bob, under B, is still found at position 1.
        assertEquals(1, adapter.getPositionForSection(1));
    }
}
