package com.supersonic.wisdom.library.domain.events.dto;

/**
 * Device details sent under an event's "extra" key.
 */
public class ExtraEventDetailsDto {
    public String lang;
    public String country;
    public String connection;
    public String dpi;
    public String resolutionWidth;
    public String resolutionHeight;
}
