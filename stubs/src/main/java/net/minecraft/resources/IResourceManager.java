// Stand-in for the game's interface: opens a resource by its path, or gives null when there is none.
package net.minecraft.resources;

import java.io.InputStream;

public interface IResourceManager {
    InputStream open(String path);
}
