/*
 * Keeps one Room database behind the RequestStore interface and runs every query and write as a
 * task on a shared background executor. init must succeed first: until then each data method logs
 * and returns without doing anything. Exceptions from building the database or from DAO calls are
 * printed and swallowed, and writes report nothing back to the caller. Read methods pass any
 * request json that fails JsonFieldChecker through JsonFieldConverter before posting the list to
 * the callback through Schedulers.
 */
package app.tracker.storage;

import android.content.Context;
import android.text.TextUtils;

import androidx.room.Room;

import com.didichuxing.tracklib.cache.database.Request;
import com.didichuxing.tracklib.cache.database.SecurityDatabase;

import java.util.List;
import java.util.concurrent.Executor;

import common.ExecutorProvider;
import util.Logger2;
import com.didi.sdk.tools.utils.Schedulers;
import codec.JsonFieldChecker;
import codec.JsonFieldConverter;

/**
 * 数据操作类
 */
public class DatabaseManager implements RequestStore {
	public static final String TAG = "DatabaseManager";
	
	/**
	 * Stays null until init builds the database; each data method tests it before queueing a task
	 * and again inside the task.
	 */
	public SecurityDatabase database;
	/**
	 * DAO calls run on this executor, not on the caller's thread, so a caller returns before the
	 * work is done.
	 */
	public final Executor executor = ExecutorProvider.getExecutor();

	public DatabaseManager() {}

	/**
	 * The instance is created when this holder class is first used, which is the first getStore
	 * call; that call does not run init.
	 */
	public static final class InstanceHolder {
		public static final DatabaseManager instance = new DatabaseManager();

		public static DatabaseManager getInstance() {
			return instance;
		}
	}
	
	public static RequestStore getStore() {
		return DatabaseManager.InstanceHolder.getInstance();
	}
	
	@Override
	public void init(Context context) {
		try {
			// The application context is used so the database keeps no reference to the context
			// that was passed in. If the build throws, database stays null and every later call is
			// dropped.
			SecurityDatabase database = Room.databaseBuilder(context.getApplicationContext(), SecurityDatabase.class, "security_tracker_database").build();
			this.database = database;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void deleteRequestById(final String requestId) {
		// An empty id or a store that has not been initialised is logged and ignored; no task is
		// queued.
		if (TextUtils.isEmpty(requestId) || database == null) {
			Logger2.log(TAG, "requestId is empty");
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
			// The field is read again here because the task runs later, on the executor thread.
			if (database != null) {
				try {
				SecurityDatabase database = DatabaseManager.this.database;
				database.requestDao().deleteRequestById(requestId);
				} catch (Exception e) {
				e.printStackTrace();
				}
				}
			}
		});
	}
	
	@Override
	public void updateRequest(final Request request) {
		if (request == null || database == null) {
			Logger2.log(TAG, "request is null");
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
			if (database != null) {
				try {
				database.requestDao().updateRequest(request);
				} catch (Exception e) {
				e.printStackTrace();
				}
				}
			}
		});
	}
	
	@Override
	public void deleteRequest(final Request request) {
		if (request == null || database == null) {
			Logger2.log(TAG, "request is null");
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
			if (database != null) {
				try {
				database.requestDao().deleteRequest(request);
				} catch (Exception e) {
				e.printStackTrace();
				}
				}
			}
		});
	}
	
	@Override
	public void getLatestRequests(final int num, final RequestStore.RequestListCallback callback) {
		// num must be positive. For example, num 0 or a missing callback returns at once, and the
		// callback is never called.
		if (num <= 0 || callback == null || database == null) {
			Logger2.log(TAG, "num is <= 0 or callback is null");
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
			if (database != null) {
				try {
					// Returns at most num rows, highest priority first. For example, num 5 with 3
					// stored rows gives 3.
					List<Request> list = database.requestDao().getLatestRequests(num);
					for (Request request : list) {
						// Only the returned objects get the converted json; nothing is written
						// back to the table here.
						if (!JsonFieldChecker.check(request.json)) {
							request.json = JsonFieldConverter.convert(request.json);
						}
					}
					final List<Request> data = list;
					// The callback is posted through Schedulers rather than called on the executor
					// thread. If the query or conversion throws, onSuccess is never called.
					Schedulers.post(new Runnable() {
						@Override
						public void run() {
							callback.onSuccess(data);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
				}
			}
		});
	}
	
	@Override
	public void getRequestsById(final String requestId, final RequestStore.RequestListCallback callback) {
		if (TextUtils.isEmpty(requestId) || callback == null || database == null) {
			Logger2.log(TAG, "requestId is empty or callback is null");
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
			if (database != null) {
				try {
					// Several rows can share one requestId, so the result is a list.
					List<Request> list = database.requestDao().getRequestsById(requestId);
					for (Request request : list) {
						if (!JsonFieldChecker.check(request.json)) {
							request.json = JsonFieldConverter.convert(request.json);
						}
					}
					final List<Request> data = list;
					Schedulers.post(new Runnable() {
						@Override
						public void run() {
							callback.onSuccess(data);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
				}
			}
		});
	}
	
	@Override
	public void getAllRequests(final RequestStore.RequestListCallback callback) {
		if (callback == null || database == null) {
			Logger2.log(TAG, "callback is null");
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
			if (database != null) {
				try {
					// Loads the whole table in one query.
					List<Request> list = database.requestDao().getAllRequests();
					for (Request request : list) {
						if (!JsonFieldChecker.check(request.json)) {
							request.json = JsonFieldConverter.convert(request.json);
						}
					}
					final List<Request> data = list;
					Schedulers.post(new Runnable() {
						@Override
						public void run() {
							callback.onSuccess(data);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
				}
			}
		});
	}
	
	@Override
	public void insertRequest(final Request request) {
		if (request == null || database == null) {
			Logger2.log(TAG, "request is null");
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
			if (database != null) {
				try {
				// The caller learns nothing if the insert throws; the exception is only printed.
				database.requestDao().insertRequest(request);
				} catch (Exception e) {
				e.printStackTrace();
				}
				}
			}
		});
	}
}
