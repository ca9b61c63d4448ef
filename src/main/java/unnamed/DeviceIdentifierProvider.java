package unnamed;

import java.util.Map;

public interface DeviceIdentifierProvider
{
    /**
     * Returns the device identifiers, keyed by their type.
     */
    Map<IdManager.DeviceIdentifierType, String> getDeviceIdentifiers();

}
