/*
 * Answers the app's HTTP calls in memory: each GET returns one fixed PNG, and each POST body is
 * read as JSON and answered by the command named in its path. Commands other than config and
 * account need an order registered through addOrder, matched by order id, order number or works
 * id; coin_pay deducts balance and marks the order paid, and works_query adds 25 progress per call
 * while paySuccess() holds.
 */
package com.iflytek.uvoice.stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.iflytek.common.util.NumberUtil;
import com.iflytek.uvoice.http.result.config.CommonConfig;
import com.iflytek.uvoice.http.result.pay.PayOrderInfo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the app's server, in memory, answering POST <command>; GET gives a placeholder PNG
 * for posters, audio and pages (synthesis and billing are not rebuilt).
 */
public class StubServer implements HttpHandler {

	public static final Gson gson = new Gson();

	public int balance;
	public CommonConfig config = new CommonConfig();
	private Map<String, PayOrderInfo> orders = new HashMap<String, PayOrderInfo>();
	private Map<String, Integer> progress = new HashMap<String, Integer>();
	private String baseUrl;
	private HttpServer server;

	public StubServer(String baseUrl) throws IOException {
		this.baseUrl = baseUrl;
		URI uri = URI.create(baseUrl);
		server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
		server.createContext("/", this);
		server.start();
	}

	public static PayOrderInfo readOrder(String file) throws IOException {
		return gson.fromJson(Files.readString(Paths.get(file)), PayOrderInfo.class);
	}

	public synchronized PayOrderInfo addOrder(PayOrderInfo order) {
		orders.put(order.order.id, order);
		return order;
	}

	public synchronized void markPaid(String orderId) {
		orders.get(orderId).order.pay_status = "1";
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		if ("GET".equals(exchange.getRequestMethod())) {
			body = Files.readAllBytes(Paths.get("src/main/res/drawable/shengbi_pay.png"));
		} else {
			JsonObject params = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), UTF_8), JsonObject.class);
			body = gson.toJson(answer(path.substring(1), params)).getBytes(UTF_8);
		}
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private JsonObject answer(String command, JsonObject params) {
		JsonObject reply = new JsonObject();
		PayOrderInfo order = null;
		for (PayOrderInfo o : orders.values()) {
			if (o.order.id.equals(text(params, "order_id")) || o.order.order_no.equals(text(params, "order_no")) || o.works_id.equals(text(params, "works_id"))) {
				order = o;
			}
		}
		if (order == null && !command.equals("config") && !command.equals("account")) {
			return refuse("订单不存在");
		}
		switch (command) {
			case "config":
				reply = gson.toJsonTree(config).getAsJsonObject();
				break;
			case "account":
				reply.addProperty("balance", balance);
				break;
			case "coin_pay":
				int price = NumberUtil.parseInt(order.getShengbiDiscount().pay_amount);
				if (price > balance) {
					return refuse("声币余额不足");
				}
				balance -= price;
				order.order.pay_status = "1";
			case "order_status":
				reply.add("payOrder", gson.toJsonTree(order));
				break;
			case "order_query":
				break;
			case "wx_pay":
				reply.addProperty("payUrl", baseUrl + "wxpay/" + order.order.id);
				break;
			case "works_query":
				int step = Math.min(100, progress.getOrDefault(order.works_id, 0) + (order.paySuccess() ? 25 : 0));
				progress.put(order.works_id, step);
				JsonObject works = new JsonObject();
				works.addProperty("progress", step);
				works.addProperty("remain_time", (100 - step) * 2);
				if (step == 100) {
					works.addProperty("audio_url", baseUrl + "audio/" + order.works_id);
				}
				reply.add("works", works);
				break;
		}
		reply.addProperty("status", "0000");
		return reply;
	}

	private static String text(JsonObject params, String name) {
		return params.has(name) ? params.get(name).getAsString() : null;
	}

	private static JsonObject refuse(String message) {
		JsonObject reply = new JsonObject();
		reply.addProperty("status", "0001");
		reply.addProperty("message", message);
		return reply;
	}
}
