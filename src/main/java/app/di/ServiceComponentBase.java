package app.di;

import generated.ComponentMarker;
import viewmodelfactory.ViewModelMaps;

/**
 * Service-level base holding the view model map provider and ComponentMarker, with no members of
 * its own.
 */
public abstract class ServiceComponentBase implements ViewModelMaps.ViewModelMapProvider, ComponentMarker {

}
