package com.draretro.starcubes.util;

import com.badlogic.gdx.graphics.a.d.b;
import com.badlogic.gdx.graphics.a.d.c;
import com.badlogic.gdx.graphics.a.d.f;
import com.badlogic.gdx.graphics.ad;
import com.badlogic.gdx.graphics.ae;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.j;
import com.badlogic.gdx.math.Matrix4;

import java.util.AbstractList;

/**
 * Wraps a mesh in a single-node model, filters or dedupes vertex attributes, and merges meshes
 * with per-mesh transforms.
 */
public class MeshBuilder {

	public static Model buildMeshPart(j mesh, int offset, int size, int type, Material material) {
		b meshPart = new b();
		meshPart.a = "part1";
		meshPart.c = offset;
		meshPart.d = size;
		meshPart.b = type;
		meshPart.e = mesh;
		f nodePart = new f();
		nodePart.b = material;
		nodePart.a = meshPart;

		c node = new c();
		node.a = "node1";
		node.i.a(nodePart);

		Model model = new Model();
		model.d.a(mesh);
		model.a.a(material);
		model.b_3.a(node);
		model.e.a(meshPart);
		model.a(mesh);

		return model;
	}

	public static Model buildMeshPartFull(j mesh, Material material) {
		// Covers the whole index range, from 0 to the mesh's index count.
		return buildMeshPart(mesh, 0, mesh.a(), 4, material);
	}

	public static j filterAttributes(j source, boolean isStatic, boolean removeDuplicates, int[] vertexAttributes) {

		// Source vertices provide the default
		float[] vertices = new float[source.b() * (source.f() / 4)];
		// Floats per vertex are source.f() / 4, e.g. 24 vertices of 8 floats fill 192 floats.
		source.a(0, vertices.length, vertices);

		// Initialize the attributes of our new filtered mesh to the defaults
		ad[] attributes = null;
		short[] components = null;
		int currentAttributeSize = 0;

		// Based on the specified vertex attributes, pick the components and attributes to form the filtered description
		if (vertexAttributes != null) {
			int totalComponents = 0;
			int totalAttributesDefined = 0;
			// A first pass only counts, so the arrays below get exact sizes; requested attributes
			// the source lacks are skipped.
			for (int i = 0; i < vertexAttributes.length; i++) {
				if (source.a(vertexAttributes[i]) != null) {
					totalComponents += source.a(vertexAttributes[i]).b;
					++totalAttributesDefined;
				}
			}

			if (totalComponents > 0) {
				attributes = new ad[totalAttributesDefined];
				components = new short[totalComponents];
				int index = -1;
				int index2 = -1;
				for (int i = 0; i < vertexAttributes.length; i++) {
					ad attribute = source.a(vertexAttributes[i]);
					if (attribute == null) {
						continue;
					}
					for (int j = 0; j < attribute.b; j++) {
						// Each entry is the float position within a source vertex, e.g. an
						// attribute at byte offset 12 with 2 components gives 3 and 4.
						components[++index] = (short) (attribute.e / 4 + j);
					}
					attributes[++index2] = new ad(attribute.a, attribute.b, attribute.f);
					currentAttributeSize += attribute.b;
				}
			}
		}

		// If no filtering attributes are supplied or no components are found then use all of the source components
		if (components == null) {
			// attributes stays null here, so the new mesh reuses the source attribute description.
			currentAttributeSize = source.f() / 4;
			components = new short[currentAttributeSize];
			for (short i = 0; i < components.length; i++) {
				components[i] = i;
			}
		}

		// Remove any redundant vertices and consolidate
		int size = source.a();
		float[] finalVerts;
		short[] indices = null;
		int currentVertex;
		if (size > 0) {
			indices = new short[size];
			source.b(indices);

			// A rebuild is needed when deduping or when the attribute set narrowed; otherwise
			// vertices pass through unchanged.
			if (removeDuplicates || currentAttributeSize != (source.f() / 4)) {
				finalVerts = new float[vertices.length];
				int sourceVertexSizeInFloats = source.f() / 4;
				currentVertex = 0;
				for (int i = 0; i < size; i++) {
					int offset = indices[i] * sourceVertexSizeInFloats;
					int v = -1;
					if (removeDuplicates) {
						// Linear search over emitted vertices, so deduping is quadratic. Only kept
						// components are compared, so vertices differing only in dropped
						// attributes merge.
						for (short j = 0; j < currentVertex && v < 0; j++) {
							int offset2 = j * currentAttributeSize;
							boolean found = true;
							for (int k = 0; k < components.length && found; k++) {
								if (finalVerts[offset2 + k] != vertices[components[k] + offset]) {
									found = false;
								}
							}
							if (found) {
								v = j;
							}
						}
					}

					if (v < 0) {
						int offset2 = currentVertex * currentAttributeSize;
						for (int k = 0; k < components.length; k++) {
							finalVerts[offset2 + k] = vertices[components[k] + offset];
						}
						v = currentVertex;
						currentVertex++;
					}

					// Stored as short: more than 32767 distinct vertices would wrap negative.
					indices[i] = (short) v;
				}
			} else {
				currentVertex = source.b();
				finalVerts = vertices;
			}
		} else {
			currentVertex = source.b();
			finalVerts = vertices;
		}

		// Construct our final mesh and return
		j mesh;
		if (attributes == null) {
			mesh = new j(isStatic, currentVertex, indices == null ? 0 : indices.length, source.g());
		} else {
			mesh = new j(isStatic, currentVertex, indices == null ? 0 : indices.length, attributes);
		}
		// finalVerts is sized for the source and may be longer; only the first
		// currentAttributeSize * currentVertex floats are used.
		mesh.a(finalVerts, 0, currentAttributeSize * currentVertex);
		mesh.a(indices);
		return mesh;
	}

	/**
	 * Returns null for an empty list. The merged mesh takes the first mesh's attribute
	 * description, and transforms pair with meshes by index. Meshes with a different attribute
	 * count are replaced in the list itself.
	 */
	public static j mergeMeshes(AbstractList meshes, AbstractList transforms) {
		if (meshes.size() == 0) {
			return null;
		}

		ae attributes = ((j) meshes.get(0)).g();
		int[] attributeList = new int[attributes.a()];
		for (int i = 0; i < attributes.a(); i++) {
			attributeList[i] = attributes.b(i).a;
		}

		int vertexSizeTotal = 0;
		int indicesSizeTotal = 0;
		for (int i = 0; i < meshes.size(); i++) {
			j mesh = (j) meshes.get(i);
			if (mesh.g().a() != attributes.a()) {
				mesh = filterAttributes(mesh, true, false, attributeList);
				meshes.set(i, mesh);
			}
			vertexSizeTotal += mesh.b() * mesh.f() / 4;
			indicesSizeTotal += mesh.a();
		}

		float vertices[] = new float[vertexSizeTotal];
		short indices[] = new short[indicesSizeTotal];

		int currentIndex = 0; // tracking current position in indices
		int currentVertex = 0; // number of merged vertices, used to offset indices
		int verticesOffset = 0;
		for (int i = 0; i < meshes.size(); i++) {
			j mesh = (j) meshes.get(i);
			int meshIndicesSize = mesh.a();

			int meshVertexCount = mesh.b();
			int meshVertexFloats = mesh.f() / 4;
			int meshVertexCountFloats = meshVertexCount * meshVertexFloats;

			ad posAttrib = mesh.a(1);
			int offset = posAttrib.e / 4;
			int dimensions = posAttrib.b;

			// copy indices from mesh to merged
			mesh.a(indices, currentIndex);
			// shift indices by the vertex offset, so they point to the correct indices in merged
			for (int k = currentIndex; k < currentIndex + meshIndicesSize; k++) {
				// Indices are shorts, so a merged vertex total above 32767 makes offsets wrap.
				indices[k] += currentVertex;
			}
			// track position in merged indices
			currentIndex += meshIndicesSize;

			// copy vertices from mesh to merged
			mesh.a(0, meshVertexCountFloats, vertices, verticesOffset);
			// and multiply them by transform
			j
					.a((Matrix4) transforms.get(i), vertices, meshVertexFloats, offset, dimensions, currentVertex, meshVertexCount);

			// track position in merged vertices, both array offset and index offset
			currentVertex += meshVertexCount;
			// verticesOffset counts floats and currentVertex counts vertices, e.g. after one
			// 4-vertex mesh of 8 floats they are 32 and 4.
			verticesOffset += meshVertexCountFloats;
		}

		j mesh = new j(true, currentVertex, indices.length,
				((j) meshes.get(0)).g());
		mesh.a(vertices);
		mesh.a(indices);
		return mesh;
	}

}
