package com.supersonic.wisdom.library.domain.mapper;

/**
 * Base of the mappers from F to T.
 */
public abstract class Mapper<F, T> {
}
