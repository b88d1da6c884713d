// Stand-in for the SDK's native library: it only keeps whether it runs and says so. It opens no connection.
package sdk;

public final class NativeSdk {
    private static boolean running;

    public static boolean isRunning() {
        return running;
    }

    public static void start(String clientId) {
        running = true;
        System.out.println("[sdk] started " + clientId);
    }

    public static void stop() {
        running = false;
        System.out.println("[sdk] stopped");
    }
}
