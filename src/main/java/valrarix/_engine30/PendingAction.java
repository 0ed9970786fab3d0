/*
 * One-method callback for work that runs only when execute is called.
 */
package valrarix._engine30;

public interface PendingAction {

    void execute();
}
