package app.mez.mflix;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The server's address, for Retrofit and for watch's own requests, and the Retrofit built on it.
 */
public class ApiClient {

    /** The server's address, ending in '/'. */
    public static String BASE_URL = "http://203.0.113.10/";

    private static Retrofit retrofit;

    /**
     * Builds once and rebuilds only when BASE_URL differs from the current base, so a new BASE_URL
     * takes effect on the next call.
     */
    public static Retrofit getClient() {
        // Retrofit rejects a base URL whose path lacks the final '/', so BASE_URL must keep it.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(BASE_URL)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks touch views, so they run on the main thread.
                    .callbackExecutor(new Executor() {
                        private final Handler handler = new Handler(Looper.getMainLooper());

                        @Override
                        public void execute(Runnable command) {
                            handler.post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }
}
