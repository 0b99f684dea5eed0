/*
 * Holds a SessionTracker handed to it through setSessionTracker.
 */
package unnamed;

/**
 * 事件发送器
 */
class EventSender {
	private SessionTracker sessionTracker;

	public void setSessionTracker(SessionTracker tracker) {
		sessionTracker = tracker;
	}
}
