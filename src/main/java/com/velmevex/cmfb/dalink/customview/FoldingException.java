/*
 * Unchecked exception that carries a detail message and the FoldingLayout it concerns, kept in a
 * package-visible field.
 */
package com.velmevex.cmfb.dalink.customview;

/**
 * Thrown for errors raised by a FoldingLayout.
 */
class FoldingException extends RuntimeException {

    private static final long serialVersionUID = -2304974623201779862L;

    final FoldingLayout layout;

    public FoldingException(FoldingLayout layout, String detailMessage) {
        super(detailMessage);
        this.layout = layout;
    }
}
