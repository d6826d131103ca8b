// Stand-in for NeoForge's ModelProperty (net.neoforged.neoforge.client): an identity key for model data.
package net.neoforged.neoforge.client.model.data;

public class ModelProperty<T> {
}
