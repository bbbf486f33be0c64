/*
 * Maps each statistics event to the name string that getEventName returns.
 */
package unnamed;

public enum StatEvent {
    RockFail_Count("rock_fail"), RockSucceed_Count("rock_succeed"), RockSucceedByPersend_Count("rockByPersend_succeed"),
    Consume_Count("consume"), PaySucceed_Event("recharge_pay_succeed"), Register_Count("register");

    private String eventName;

    private StatEvent(String eventName) {
        this.eventName = eventName;
    }

    public final String getEventName() {
        return eventName;
    }
}
