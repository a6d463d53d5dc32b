package com.mm.beauty.text;

public class StringAppender {

    /**
     * Appends the four parts in order and returns the same builder for chaining.
     */
    static public StringBuilder appendParts(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder;
    }
}
