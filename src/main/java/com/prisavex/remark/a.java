package com.prisavex.remark;

import java.util.HashSet;
import java.util.Set;

/**
 * An element name with a set of attributes; equality and hashing use the name only
 */
public class a {
    private String a;
    private Set<String> b;

    /**
     * A null name makes equals and hashCode throw.
     */
    public a(String name) {
        this.a = name;
        this.b = new HashSet<>();
    }

    /**
     * Create a new instance with the given attributes
     */
    public static a a(String name, String... attributes) {
        a rule = new a(name);

        for (String attrib : attributes) {
            rule.a(attrib);
        }
        return rule;
    }

    /**
     * Get the element name
     */
    public String b() {
        return a;
    }

    /**
     * Instances with the same name but different attributes are equal. In a HashSet, the first one
     * added stays and later attribute sets are dropped.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || a.class != o.getClass()) return false;

        a that = (a) o;

        return a.equals(that.a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    /**
     * Get the set of attributes
     */
    public Set<String> a() {
        // Returns the live set, so changes made to it alter this instance.
        return b;
    }

    /**
     * Add an attribute
     *
     * @param attribute attribute name
     * @return true if the attribute was not already present
     */
    public boolean a(String attribute) {
        return b.add(attribute);
    }
}
