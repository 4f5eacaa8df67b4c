#!/usr/bin/env python3
"""Moves an exploded AAR (argument: its directory) from the old support library onto AndroidX,
as Android's jetifier does: each class of its classes.jar and each res/ XML file that names a
support class names its AndroidX class instead. Only the classes that the served AARs use are
mapped (uCrop 2.2.0, which Maven Central serves built on the support library). An AAR that names
none is left as it is."""
import os, struct, sys, zipfile

MAP = {
    'android/support/annotation/': 'androidx/annotation/',
    'android/support/v4/app/Fragment': 'androidx/fragment/app/Fragment',
    'android/support/v4/content/ContextCompat': 'androidx/core/content/ContextCompat',
    'android/support/v7/app/ActionBar': 'androidx/appcompat/app/ActionBar',
    'android/support/v7/app/AppCompatActivity': 'androidx/appcompat/app/AppCompatActivity',
    'android/support/v7/widget/Toolbar': 'androidx/appcompat/widget/Toolbar',
}
BYTES = [(k.encode(), v.encode()) for k, v in MAP.items()]
DOTTED = [(k.replace('/', '.').encode(), v.replace('/', '.').encode()) for k, v in MAP.items()]
# constant-pool entry sizes after the tag (Utf8, tag 1, is read by its length)
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def mapped(data, pairs):
    for old, new in pairs:
        data = data.replace(old, new)
    return data


def jetify_class(data):
    """The class file with every Utf8 constant (class names, descriptors, signatures) mapped."""
    count = struct.unpack_from('>H', data, 8)[0]
    out, i, n = [data[:10]], 10, 1
    while n < count:
        tag = data[i]
        if tag == 1:
            length = struct.unpack_from('>H', data, i + 1)[0]
            text = mapped(data[i + 3:i + 3 + length], BYTES)
            out.append(bytes([1]) + struct.pack('>H', len(text)) + text)
            i += 3 + length
        else:
            out.append(data[i:i + 1 + SIZES[tag]])
            i += 1 + SIZES[tag]
        n += 2 if tag in (5, 6) else 1
    out.append(data[i:])
    return b''.join(out)


def jetify_jar(path):
    with zipfile.ZipFile(path) as jar:
        entries = [(info, jar.read(info)) for info in jar.infolist()]
    if not any(info.filename.endswith('.class') and any(old in data for old, _ in BYTES) for info, data in entries):
        return False
    with zipfile.ZipFile(path + '.tmp', 'w', zipfile.ZIP_DEFLATED) as jar:
        for info, data in entries:
            jar.writestr(info, jetify_class(data) if info.filename.endswith('.class') else data)
    os.replace(path + '.tmp', path)
    return True


def main(aar):
    jar = os.path.join(aar, 'classes.jar')
    if not (os.path.isfile(jar) and jetify_jar(jar)):
        return
    for root, _, files in os.walk(os.path.join(aar, 'res')):
        for name in (f for f in files if f.endswith('.xml')):
            with open(os.path.join(root, name), 'rb') as f:
                data = f.read()
            if mapped(data, DOTTED) != data:
                with open(os.path.join(root, name), 'wb') as f:
                    f.write(mapped(data, DOTTED))


if __name__ == '__main__':
    for arg in sys.argv[1:]:
        main(arg)
