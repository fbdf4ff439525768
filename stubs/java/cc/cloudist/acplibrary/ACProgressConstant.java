/*
 * Stand-in for cc.cloudist.acplibrary.ACProgressConstant (the ACProgressLite library), which is
 * not available here. Constants for ACProgressFlower.Builder.
 */
package cc.cloudist.acplibrary;

public final class ACProgressConstant {

    public static final int DIRECT_CLOCKWISE = 100;

    private ACProgressConstant() {
    }
}
