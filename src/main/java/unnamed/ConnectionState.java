package unnamed;

/**
 * A connection state.
 */
enum ConnectionState {
    /**
     * Connection status was not set yet.
     */
    NOT_SET,
    /**
     * The known states, as opposed to NOT_SET.
     */
    CONNECTED,
    DISCONNECTED
}
