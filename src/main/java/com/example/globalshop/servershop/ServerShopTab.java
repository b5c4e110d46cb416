package com.example.globalshop.servershop;

/** The server shop's tabs; MANAGE is for operators only. */
public enum ServerShopTab {
    BUY,
    RECYCLE,
    MANAGE;

    /**
     * A viewer who is not an operator and asks for MANAGE gets BUY instead.
     */
    public ServerShopTab forViewer(boolean operator) {
        return this == MANAGE && !operator ? BUY : this;
    }

    public static ServerShopTab byOrdinal(int ordinal) {
        // An ordinal out of range, negative or too large, falls back to BUY.
        return ordinal >= 0 && ordinal < values().length ? values()[ordinal] : BUY;
    }
}
