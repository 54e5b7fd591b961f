// Stand-in for Forge 1.20.1 net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent: enqueueWork runs the work at once.
package net.minecraftforge.fml.event.lifecycle;

import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

public class ParallelDispatchEvent extends ModLifecycleEvent {
    public CompletableFuture<Void> enqueueWork(Runnable work) {
        // Exceptions from work propagate here rather than failing the future.
        work.run();
        return CompletableFuture.completedFuture(null);
    }

    public <T> CompletableFuture<T> enqueueWork(Supplier<T> work) {
        return CompletableFuture.completedFuture(work.get());
    }
}
