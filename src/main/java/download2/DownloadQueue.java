/*
 * Holds pending download requests in a priority queue consumed by a fixed pool of worker threads,
 * and mirrors them in a set used for duplicate checks, bulk cancellation and total progress. add
 * puts a request in both structures and attaches this queue to the request's callback, while
 * remove and cancelAll change only the set. Nothing is consumed until start runs. start quits any
 * existing workers, then builds poolSize new ones, each given the shared queue, factory, DAO and
 * context.
 */
package download2;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;

import downloaddb.DownloadInfoDao;
import util.Logger2;

public class DownloadQueue {
    public static final String TAG = "UpgradeSDK_RequestQueue";

    public DownloadWorker[] workers;
    public Set<DownloadRequest> requests = new HashSet<>();
    /**
     * Shared by every worker; 4 is only the initial capacity, since a PriorityBlockingQueue grows
     * as needed.
     */
    public PriorityBlockingQueue<DownloadRequest> queue = new PriorityBlockingQueue<>(4);
    public WorkerFactory.Creator workerFactory;
    public DownloadInfoDao dao;
    public Context context;

    public DownloadQueue(int poolSize, WorkerFactory.Creator creator, DownloadInfoDao dao,
            Context context) {

        workers = new DownloadWorker[poolSize];
        this.dao = dao;
        this.workerFactory = creator;
        this.context = context;
    }

    public boolean isDuplicate(DownloadRequest request) {
        List<DownloadRequest> temps;
        // The set is copied under its lock and scanned outside it, so add and remove are not held
        // up during the scan.
        synchronized (requests) {
            temps = new ArrayList<>(requests);
        }
        for (DownloadRequest requested : temps) {

            if (requested == null) {
                continue;
            }

            if (request.getUrl().endsWith(requested.getUrl())) {

                return true;
            }
        }
        return false;
    }

    public void cancelAll() {
        List<DownloadRequest> temps;
        synchronized (requests) {
            Logger2.log(TAG, "取消" + requests.size() + "个下载任务");
            temps = new ArrayList<>(requests);
            // The set is cleared under the lock and the requests are flagged cancelled afterwards;
            // entries already in the priority queue stay there.
            requests.clear();
        }
        for (DownloadRequest requested : temps) {
            requested.cancel();
        }
    }

    public void add(DownloadRequest request) {
        queue.add(request);
        synchronized (requests) {
            requests.add(request);
        }
        request.getCallback().attach(this);
    }

    public void remove(DownloadRequest request) {
        synchronized (requests) {
            boolean result = requests.remove(request);
            Logger2.log(TAG, "移除下载任务" + result + " " + request);
        }
    }

    public void start() {
        stop();
        for (int i = 0; i < workers.length; i++) {
            DownloadWorker worker = new DownloadWorker(queue, workerFactory, i, dao, context);
            workers[i] = worker;
            worker.start();
        }
    }

    public void stop() {
        for (DownloadWorker dispatcher : workers) {
            if (dispatcher != null) {
                dispatcher.quit();
            }
        }
    }

    public long getTotalProgress() {
        // An empty set returns 0 at once; otherwise each tracked request's DownloadInfo progress
        // is summed, so every tracked request needs its DownloadInfo set.
        if (requests.size() == 0) {
            return 0;
        }
        long progress = 0;
        synchronized (requests) {
            List<DownloadRequest> tempList = new ArrayList<>(requests);
            for (DownloadRequest request : tempList) {
                if (request != null) {
                    progress += request.getDownloadInfo().progress;
                }
            }
        }
        return progress;
    }
}
