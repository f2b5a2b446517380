/*
 * Builds Retrofit service proxies that call CMS_HOST, parse JSON with Gson and return RxJava2
 * Observables. A shared OkHttpClient builder holds the timeouts. Each createVodService call copies
 * it, adds an interceptor that stamps every request with the token and the device brand and model,
 * then wraps a new client and Retrofit around that copy.
 */
package com.alsania.network;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {

	// The "cms.host" system property points the app at another server, such as the stand-in in stubs/.
	public final static String CMS_HOST = System.getProperty("cms.host", "http://203.0.113.1:8086");

	/**
	 * Used in seconds for connect, write and read separately, so each phase may take up to 12
	 * seconds.
	 */
	private static final long DEFAULT_TIMEOUT = 12L;


	/**
	 * Template only: it is read through build().newBuilder() and not modified after
	 * initialisation.
	 */
	private static final OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
			.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
			.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
			.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);



	public static <S> S createVodService(Class<S> serviceClass, final String auth) {

		// Each service gets its own builder so interceptors from earlier tokens do not pile up.
		OkHttpClient.Builder clientBuilder = httpClient.build().newBuilder();

		// header() replaces any same-named value, and TextUtils.isEmpty is true for null, so a
		// null or empty token, brand or model sends no header rather than a blank one.
		clientBuilder.interceptors().add(chain -> {
			Request original = chain.request();
			Request.Builder requestBuilder = original.newBuilder();
			if (!TextUtils.isEmpty(auth)) {
				requestBuilder.header("auth", auth);
			}
			String brand = Build.BRAND;
			if (!TextUtils.isEmpty(brand)) {
				requestBuilder.header("brand", brand);
			}
			String model = Build.MODEL;
			if (!TextUtils.isEmpty(model)) {
				requestBuilder.header("model", model);
			}

			// Carries the original method and body over, so only the headers differ from the
			// incoming request.
			requestBuilder.method(original.method(), original.body());

			return chain.proceed(requestBuilder.build());
		});

		// The service paths start with "/", so Retrofit resolves them against the root of
		// CMS_HOST, ignoring any path it might carry.
		Retrofit.Builder builder = new Retrofit.Builder()
				.baseUrl(CMS_HOST)
				.addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create());

		OkHttpClient client = clientBuilder.build();
		Retrofit retrofit = builder.client(client).build();
		// The token is captured by the interceptor lambda, so a new token needs a new service from
		// this method.
		return retrofit.create(serviceClass);
	}

}
