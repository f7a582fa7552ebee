package unnamed;

import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.util.FileDownloadExecutors;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * 下载消息队列: 同一任务 id 的消息总在同一条单线程队列里按序交给监听者
 */
public class MessageHandler {

    private final List<Executor> executors = new ArrayList<>();

    private final MessageDispatcher.Listener listener;

    public MessageHandler(int poolCount, MessageDispatcher.Listener listener) {
        this.listener = listener;
        for (int i = 0; i < poolCount; i++) {
            executors.add(FileDownloadExecutors.newDefaultThreadPool(1, "Flow-" + i));
        }
    }

    public void handle(final MessageSnapshot snapshot) {
        Executor executor = executors.get(Math.abs(snapshot.getId() % executors.size()));
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onMessage(snapshot);
            }
        });
    }
}
