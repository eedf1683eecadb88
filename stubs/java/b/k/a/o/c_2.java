package b.k.a.o;

import java.util.ArrayList;

/**
 * Stand-in for the contact model of an outside contacts-and-calls library (not served here), under
 * the obfuscated names CallManager calls: b() is the name, c() the phone numbers.
 */
public final class c_2 {
    private final String name;
    private final ArrayList<String> phoneNumbers;

    public c_2(String name, ArrayList<String> phoneNumbers) {
        this.name = name;
        this.phoneNumbers = phoneNumbers;
    }

    public String b() {
        return name;
    }

    public ArrayList<String> c() {
        return phoneNumbers;
    }
}
