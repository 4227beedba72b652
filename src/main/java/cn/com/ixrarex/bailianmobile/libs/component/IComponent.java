package cn.com.ixrarex.bailianmobile.libs.component;

/**
 * A component reached through CC by its name. CC passes every call for that name to onCall.
 */
public interface IComponent {

    /**
     * The name callers pass to CC.obtainBuilder. Two components with one name replace each other
     * in the registry; the one registered last answers.
     */
    String getName();

    /**
     * Handles one call. The component answers with CC.sendCCResult(cc.getCallId(), result), either
     * before returning or later. Returning true means the answer comes later: CC then waits for it
     * (up to the call's timeout). Returning false without having answered ends the call with
     * error -10.
     */
    boolean onCall(CC cc);
}
