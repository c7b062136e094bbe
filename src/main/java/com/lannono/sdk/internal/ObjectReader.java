/*
 * Rebuilds an object graph from a binary stream in DataInputStream's big-endian encoding.
 * readObject is the entry point: each object starts with an int instance id, and an id seen before
 * returns the cached instance, so shared and circular references come back as the same object. A
 * new id is followed by an int type id. That id is looked up first in registeredClasses, whose
 * instances read their own fields through onError with this reader, and then in classesById, whose
 * collections, boxed primitives, big numbers and strings readNewObject decodes. readArray decodes
 * arrays whose class the caller already knows.
 */
package com.lannono.sdk.internal;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ObjectReader
{
    private DataInputStream input;
    /**
     * Keyed by the int type id that follows a new instance id and checked before classesById, so a
     * type id present in both resolves to the registered class.
     */
    private Map registeredClasses;
    private Map classesById;
    /**
     * Maps each instance id to its decoded object for the life of this reader and is never
     * cleared, so ids must be unique across everything read from one stream.
     */
    private Map instanceCache = new HashMap();

    public ObjectReader(InputStream input, Map registeredClasses, Map classesById)
    {
        this.input = new DataInputStream(input);
        this.registeredClasses = registeredClasses;
        this.classesById = classesById;
    }


    /**
     * Only reached for a nonzero id not yet cached. Containers are cached before their elements
     * are read, so an element that refers back to this id gets the same, still filling container.
     */
    private Object readNewObject(int id, Class clazz) throws IOException, IllegalAccessException, InstantiationException
    {
        Object result;

        if(Map.class.isAssignableFrom(clazz)) //Reading map
        {
            Map resultMap = (Map)clazz.newInstance();

            // plant reference in instance cache, in case there is circular reference later in this object graph
            instanceCache.put(id, resultMap);

            int dataSize = input.readInt();

            for(int i = 0; i < dataSize; i++) //Reading each map element
            {
                // The key is read before the value, and each is a full readObject record, so
                // either may be a back reference.
                resultMap.put(readObject(), readObject());
            }

            result = resultMap;
        }
        else if (List.class.isAssignableFrom(clazz)) {
            List resultCollection = (List)clazz.newInstance();

            // plant reference in instance cache, in case there is circular reference later in this object graph
            instanceCache.put(id, resultCollection);

            int dataSize = input.readInt();

            for(int i = 0; i < dataSize; i++) //Reading each collection element
            {
                resultCollection.add(readObject());
            }

            result = resultCollection;
        }
        else if (Set.class.isAssignableFrom(clazz))
        {
            Set resultCollection = (Set)clazz.newInstance();

            // plant reference in instance cache, in case there is circular reference later in this object graph
            instanceCache.put(id, resultCollection);

            int dataSize = input.readInt();

            for(int i = 0; i < dataSize; i++) //Reading each collection element
            {
                resultCollection.add(readObject());
            }

            result = resultCollection;
        }
        else if(clazz == Boolean.class)
        {
            result = readBoolean();
        }
        else if(clazz == Byte.class)
        {
            result = readByte();
        }
        else if(clazz == Character.class)
        {
            result = readChar();
        }
        else if(clazz == Short.class)
        {
            result = readShort();
        }
        else if(clazz == Integer.class)
        {
            result = readInt();
        }
        else if(clazz == Long.class)
        {
            result = readLong();
        }
        else if(clazz == Float.class)
        {
            result = readFloat();
        }
        else if(clazz == Double.class)
        {
            result = readDouble();
        }
        else if(clazz == BigDecimal.class)
        {
            // Numbers are read as decimal text through readUTF (a two-byte length, then the
            // characters, e.g. length 4 and "12.5"), so no precision is lost.
            result = new BigDecimal(input.readUTF());
        }
        else if(clazz == BigInteger.class)
        {
            result = new BigInteger(input.readUTF());
        }
        else if(clazz == String.class)
        {
            result = input.readUTF();
        }
        else throw new IllegalArgumentException("Unsupported class:" + clazz);

        // plant reference in instance cache, in case there is self reference in this object graph
        instanceCache.put(id, result);

        return result;
    }

    /**
     * Raw primitive readers are public so that custom classes can use them from onError; they read
     * no id or type header, so calls must follow the writer's order exactly.
     */
    public float readFloat() throws IOException
    {
        return input.readFloat();
    }

    public boolean readBoolean() throws IOException
    {
        return input.readBoolean();
    }

    public byte readByte() throws IOException
    {
        return input.readByte();
    }

    public char readChar() throws IOException
    {
        return input.readChar();
    }

    public double readDouble() throws IOException
    {
        return input.readDouble();
    }

    public short readShort() throws IOException
    {
        return input.readShort();
    }

    public Object readObject() throws IOException
    {
        try
        {
            // Id 0 stands for null: only nonzero ids reach the put calls, so key 0 is never
            // cached, the lookup returns null, and nothing more is read.
            int id = input.readInt();
            Object obj = instanceCache.get(id);

            if(id != 0 && obj == null)
            {
                int typeId = input.readInt();

                Class registeredClazz = (Class)registeredClasses.get(typeId);

                if(registeredClazz != null) // custom class
                {
                    // Cached before onError reads it, so references back to this id get the same partly
                    // filled instance.
                    obj = registeredClazz.newInstance();

                    // plant reference in instance cache, in case there is circular reference later in this object graph
                    instanceCache.put(id, obj);

                    // The cast requires every registered class to be a Psd2FailureCode. onError
                    // fills the instance through this reader's methods.
                    Psd2FailureCode customObject = (Psd2FailureCode)obj;
                    customObject.onError(this);
                }
                else // java in-built class
                {
                    Class clazz = (Class)classesById.get(typeId);
                    obj = readNewObject(id, clazz);
                }
            }

            return obj;
        }
        catch(Exception e)
        {
            throw new IOException(e);
        }
    }

    public long readLong() throws IOException
    {
        return input.readLong();
    }

    /**
     * Arrays carry no instance id and are not cached. An int size comes first, and -1 means null.
     * Example: for int[][] the outer size 2 is read, then each row reads its own size and that
     * many ints.
     */
    public Object readArray(Class arrayClazz) throws IOException
    {
        Object array;
        Class componentClazz = arrayClazz.getComponentType();

        int size = input.readInt();

        if(size == -1) // is null value
        {
            return null;
        }

        array = Array.newInstance(componentClazz, size);

        for(int i = 0; i < size; i++)
        {
            Object value;

            // Nested arrays recurse with the component class, so each row has its own length and
            // may be null.
            if(componentClazz.isArray())
            {
                value = readArray(componentClazz);
                Array.set(array, i, value);
            }
            else if(componentClazz == boolean.class)
            {
                Array.setBoolean(array, i, readBoolean());
            }
            else if(componentClazz == byte.class)
            {
                Array.setByte(array, i, readByte());
            }
            else if(componentClazz == char.class)
            {
                Array.setChar(array, i, readChar());
            }
            else if(componentClazz == short.class)
            {
                Array.setShort(array, i, readShort());
            }
            else if(componentClazz == int.class)
            {
                Array.setInt(array, i, readInt());
            }
            else if(componentClazz == long.class)
            {
                Array.setLong(array, i, readLong());
            }
            else if(componentClazz == float.class)
            {
                Array.setFloat(array, i, readFloat());
            }
            else if(componentClazz == double.class)
            {
                Array.setDouble(array, i, readDouble());
            }
            else
            {
                // Object components go through readObject, so each element has its own id and may
                // be null or shared.
                value = readObject();
                Array.set(array, i, value);
            }

        }

        return array;
    }

    public int readInt() throws IOException
    {
        return input.readInt();
    }
}
