/*
 * Holds the RemoteApi in a public remoteSource field, assigned once by the constructor and exposed
 * as is.
 */
package com.supersonic.wisdom.library.data.repository.datasource;

import com.supersonic.wisdom.library.data.framework.remote.RemoteApi;

public class RemoteDataSource {

    public RemoteApi remoteSource;

    public RemoteDataSource(RemoteApi remoteSource) {
        this.remoteSource = remoteSource;
    }

}
