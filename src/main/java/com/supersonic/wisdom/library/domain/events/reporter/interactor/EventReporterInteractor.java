package com.supersonic.wisdom.library.domain.events.reporter.interactor;

import com.supersonic.wisdom.library.data.repository.EventRepository;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Holds the event repository and the executor used for reporting events.
 */
public class EventReporterInteractor {

    public Executor executor;
    public EventRepository repository;

    {
        // At most three tasks run at once. This class never shuts the pool down.
        executor = Executors.newFixedThreadPool(3);
    }

    public EventReporterInteractor(EventRepository repository) {
        this.repository = repository;
    }

}
