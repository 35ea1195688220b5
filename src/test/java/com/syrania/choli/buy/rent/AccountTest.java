package com.syrania.choli.buy.rent;

/** Issue 4: the account jobs. */
public class AccountTest extends AppTest {

    /** Lets replies that change nothing visible arrive and be handled. */
    static void settle() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
    }
}
